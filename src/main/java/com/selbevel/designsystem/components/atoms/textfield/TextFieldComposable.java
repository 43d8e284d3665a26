/*
 * Captures the arguments of one text-field call and replays them through invoke, which hands the
 * stored values plus its own two arguments to TextFieldKt.TextFieldWithValue. The text is kept as
 * a Q_2 rather than a String, and unlike BasicTextFieldComposable there is no minLines or
 * inputFilter; readOnly also sits right after enabled instead of after singleLine.
 */
package com.selbevel.designsystem.components.atoms.textfield;

import L0.i_2;

import e0.l_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l0.w_2;
import l0.x_2;

import r1.O_2;

import x1.Q_2;
import x1.c0_2;

import z0.m_2;

public final class TextFieldComposable implements Function2 {
  public final Q_2 text;

  public final Function1 onValueChange;

  public final i_2 modifier;

  public final boolean enabled;

  public final boolean readOnly;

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

  public final int maxLines;

  public final l_2 interactionSource;

  public final int changed;

  public final int changed1;

  public final int changed2;

  /**
   * Parameter order mirrors TextFieldWithValue, so moving one here without moving it in invoke
   * would pass values into the wrong slots, unnoticed wherever the types match.
   */
  public TextFieldComposable(Q_2 text, Function1 onValueChange, i_2 modifier, boolean enabled,
      boolean readOnly, O_2 textStyle, Function2 label, Function2 placeholder,
      Function2 leadingIcon, Function2 trailingIcon, boolean isError,
      c0_2 visualTransformation, x_2 keyboardOptions,
      w_2 keyboardActions, boolean singleLine, int maxLines,
      l_2 interactionSource, int changed, int changed1, int changed2) {
    this.text=text;
    this.onValueChange=onValueChange;
    this.modifier=modifier;
    this.enabled=enabled;
    this.readOnly=readOnly;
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
    this.maxLines=maxLines;
    this.interactionSource=interactionSource;
    this.changed=changed;
    this.changed1=changed1;
    this.changed2=changed2;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // p0 is cast to m_2 and p1 to Integer before the call; other argument types fail with
    // ClassCastException. The result is returned as is.
    return TextFieldKt.TextFieldWithValue(text ,onValueChange ,modifier ,enabled ,readOnly ,textStyle ,label ,placeholder ,leadingIcon ,trailingIcon ,isError ,visualTransformation ,keyboardOptions ,keyboardActions ,singleLine ,maxLines ,interactionSource ,changed ,changed1 ,changed2 ,(m_2)p0 ,(Integer)p1);
  }
}
