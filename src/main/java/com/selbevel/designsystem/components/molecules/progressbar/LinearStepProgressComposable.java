/*
 * Stores the arguments of one step-progress call and, on invoke, passes them to
 * LinearStepProgressKt.invokeLinearStepProgress together with p0 cast to m_2 and p1 cast to
 * Integer.
 */
package com.selbevel.designsystem.components.molecules.progressbar;

import L0.i_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import z0.m_2;

public final class LinearStepProgressComposable implements Function2 {
  public final i_2 modifier;

  public final List steps;

  public final int currentStep;

  /**
   * The three colors are kept as raw long values and forwarded unchanged; nothing here checks
   * currentStep against the size of steps.
   */
  public final long activeColor;

  public final long completedColor;

  public final long labelColor;

  public final int changed;

  public final int changed1;

  public LinearStepProgressComposable(i_2 modifier, List steps, int currentStep,
      long activeColor, long completedColor, long labelColor, int changed, int changed1) {
    this.modifier=modifier;
    this.steps=steps;
    this.currentStep=currentStep;
    this.activeColor=activeColor;
    this.completedColor=completedColor;
    this.labelColor=labelColor;
    this.changed=changed;
    this.changed1=changed1;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    return LinearStepProgressKt.invokeLinearStepProgress(modifier ,steps ,currentStep ,activeColor ,completedColor ,labelColor ,changed ,changed1 ,(m_2)p0 ,(Integer)p1);
  }
}
