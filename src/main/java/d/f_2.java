/*
 * Forwards every b(input, options) call straight to the a method of the a_2 passed in, while c
 * always throws UnsupportedOperationException.
 */
package d;

import z0.A1_2;

public final class f_2 extends f.c_2 {
    private final a_2 a;
    private final A1_2 b;

    public f_2(a_2 callback, A1_2 contract) {
        a = callback;
        b = contract;
    }

    @Override
    public void b(Object input, androidx.core.app.c_2 options) {
        a.a(input, options);
    }

    @Override
    public void c() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
