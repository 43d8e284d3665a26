/*
 * Holds every argument of one text-field call so the call can be repeated later: invoke passes the
 * stored values, in constructor order, to TextFieldKt.TextFieldWithFilter and appends its own two
 * arguments. Unlike the Q_2-based TextFieldComposable, this one takes the text as a String and
 * also carries minLines and inputFilter.
 */
package com.selbevel.designsystem.components.atoms.textfield;

import L0.i_2;

import e0.l_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l0.w_2;
import l0.x_2;

import r1.O_2;

import x1.c0_2;

import z0.m_2;

public final class BasicTextFieldComposable implements Function2 {
  public final String text;

  public final Function1 onValueChange;

  public final i_2 modifier;

  public final boolean enabled;

  public final O_2 textStyle;

  public final Function2 label;

  public final Function2 placeholder;

  public final Function2 leadingIcon;

  public final Function2 trailingIcon;

  public final boolean isError;

  public final c0_2 visualTransformation;

  public final x_2 keyboardOptions;

  public final w_2 keyboardActions;

  public final boolean singleLine;

  public final boolean readOnly;

  public final int maxLines;

  public final int minLines;

  public final InputFilter inputFilter;

  public final l_2 interactionSource;

  /**
   * changed, changed1 and changed2 are opaque ints that are not inspected here, only forwarded
   * after inputFilter and interactionSource.
   */
  public final int changed;

  public final int changed1;

  public final int changed2;

  public BasicTextFieldComposable(String text, Function1 onValueChange, i_2 modifier,
      boolean enabled, O_2 textStyle, Function2 label,
      Function2 placeholder, Function2 leadingIcon,
      Function2 trailingIcon, boolean isError,
      c0_2 visualTransformation, x_2 keyboardOptions,
      w_2 keyboardActions, boolean singleLine, boolean readOnly,
      int maxLines, int minLines, InputFilter inputFilter, l_2 interactionSource,
      int changed, int changed1, int changed2) {
    // Every field is final and assigned once, so one instance replays exactly the same values on
    // each invoke.
    this.text=text;
    this.onValueChange=onValueChange;
    this.modifier=modifier;
    this.enabled=enabled;
    this.textStyle=textStyle;
    this.label=label;
    this.placeholder=placeholder;
    this.leadingIcon=leadingIcon;
    this.trailingIcon=trailingIcon;
    this.isError=isError;
    this.visualTransformation=visualTransformation;
    this.keyboardOptions=keyboardOptions;
    this.keyboardActions=keyboardActions;
    this.singleLine=singleLine;
    this.readOnly=readOnly;
    this.maxLines=maxLines;
    this.minLines=minLines;
    this.inputFilter=inputFilter;
    this.interactionSource=interactionSource;
    this.changed=changed;
    this.changed1=changed1;
    this.changed2=changed2;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // The argument order must match TextFieldWithFilter exactly, because several neighbours share
    // a type (the four Function2 slots, the booleans, the ints) and a swap would compile silently;
    // p0 is cast to m_2 and p1 to Integer, so other argument types end in a ClassCastException.
    return TextFieldKt.TextFieldWithFilter(text ,onValueChange ,modifier ,enabled ,textStyle ,label ,placeholder ,leadingIcon ,trailingIcon ,isError ,visualTransformation ,keyboardOptions ,keyboardActions ,singleLine ,readOnly ,maxLines ,minLines ,inputFilter ,interactionSource ,changed ,changed1 ,changed2 ,(m_2)p0 ,(Integer)p1);
  }
}
