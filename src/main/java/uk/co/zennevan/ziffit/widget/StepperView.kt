/*
 * Row of step indicator images in a LinearLayout, where size sets how many step views exist and
 * selectedIndex sets which one is highlighted. Changing size adds or removes children at the end.
 * Setting selectedIndex repaints every child and rebuilds the content description from the index
 * and size. XML attributes are applied once in init, with size first so the children exist when
 * the index is applied.
 */
package uk.co.zennevan.ziffit.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import timber.log.Timber
import uk.co.zennevan.ziffit.R

class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var selectedIndex: Int = 0
        set(value) {
            // Any out-of-range value, including every index when there are no children, clears all
            // steps and stores -1. Example with size 4 and index 2: children 0 and 1 get the
            // selected shape when fillSelected is true (otherwise unselected), child 2 gets
            // selected, child 3 gets unselected, and the description is formatted with 3 and 4.
            when (value) {
                !in 0 until childCount -> {
                    Timber.w("Unknown index selected, none will be selected")
                    field = -1

                    children.forEach {
                        (it as ImageView).setImageResource(R.drawable.shape_stepper_unselected)
                    }

                    contentDescription = null
                }
                else -> {
                    field = value

                    for (i in 0 until value) {
                        (getChildAt(i) as ImageView).setImageResource(
                            if (fillSelected) {
                                R.drawable.shape_stepper_selected
                            } else {
                                R.drawable.shape_stepper_unselected
                            }
                        )
                    }

                    (getChildAt(value) as ImageView).setImageResource(R.drawable.shape_stepper_selected)

                    for (i in value + 1 until childCount) {
                        (getChildAt(i) as ImageView).setImageResource(R.drawable.shape_stepper_unselected)
                    }

                    contentDescription =
                        context.getString(
                            R.string.content_desc_stepper,
                            selectedIndex + 1,
                            size
                        )
                }
            }
        }

    var size: Int = 0
        set(value) {
            var _value = value

            // Negative values are clamped, so -2 leaves no children. The selection is not
            // repainted here, so selectedIndex has to be set after size.
            if (_value < 0) {
                Timber.w("Size cannot be less than 0. 0 will be used.")
                _value = 0
            }

            field = _value

            updateChildrenForSize(field)
        }

    /**
     * Decides whether the steps before the selected one also take the selected shape. It is read
     * from XML before selectedIndex, so the first paint uses it.
     */
    private var fillSelected = true

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.isScreenReaderFocusable = true
        }
        appleAttrs(attrs)
    }

    private fun addStep() {
        LayoutInflater.from(context).inflate(R.layout.item_stepper_step, this, true)
    }

    /**
     * Does nothing when attrs is null, which leaves size and selectedIndex at 0 without running
     * their setters.
     */
    private fun appleAttrs(attrs: AttributeSet?) = attrs?.let {

        val styling = context.obtainStyledAttributes(
            attrs,
            R.styleable.StepperView,
            0,
            0
        )

        size = styling.getInt(
            R.styleable.StepperView_size,
            0
        )

        fillSelected = styling.getBoolean(
            R.styleable.StepperView_fillSelected,
            true
        )

        selectedIndex = styling.getInt(
            R.styleable.StepperView_selectedIndex,
            0
        )

        styling.recycle()
    }

    private fun updateChildrenForSize(newSize: Int) {
        if (childCount == newSize) return

        if (childCount < newSize) {
            val childrenToAdd = newSize - childCount
            for (i in 0 until childrenToAdd) {
                addStep()
            }
        }

        if (childCount > newSize) {
            val childrenToRemove = childCount - newSize
            // Removes trailing children only: with 5 children and size 2, removeViews(2, 3) keeps
            // the first two.
            removeViews(childCount - childrenToRemove, childrenToRemove)
        }
    }
}
