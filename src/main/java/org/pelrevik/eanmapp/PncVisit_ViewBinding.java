/*
 * Connects PncVisit's COVID question fields and handlers to views in its layout. The constructor
 * looks up five views by id and stores them on the target. It then attaches a check-change
 * listener to each of eight buttons, two per question, and each listener forwards the change to
 * the target's handler for that question. unbind reverses this: it clears the target's fields,
 * removes the listeners and drops its own references. unbind may be called only once.
 */
package org.pelrevik.eanmapp;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PncVisit_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  private PncVisit target;

  /**
   * The button views are kept only so that unbind can remove their listeners.
   */
  private View covidSymptomsYesView;
  private View covidSymptomsNoView;
  private View covidTransmissionYesView;
  private View covidTransmissionNoView;
  private View covidTestDoneYesView;
  private View covidTestDoneNoView;
  private View covidTestResultPositiveView;
  private View covidTestResultNegativeView;

  @UiThread
  public PncVisit_ViewBinding(PncVisit target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PncVisit_ViewBinding(final PncVisit target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.covidsymptoms = Utils.findRequiredViewAsType(source, R.id.covidsymptoms, "field 'covidsymptoms'", RadioGroup.class);
    target.covid_transmission = Utils.findRequiredViewAsType(source, R.id.covid_transmission, "field 'covid_transmission'", RadioGroup.class);
    target.covidTestDone = Utils.findRequiredViewAsType(source, R.id.covidTestDone, "field 'covidTestDone'", RadioGroup.class);
    target.lay_covidTestResult = Utils.findRequiredViewAsType(source, R.id.lay_covidTestResult, "field 'lay_covidTestResult'", LinearLayout.class);
    target.covidTestResult = Utils.findRequiredViewAsType(source, R.id.covidTestResult, "field 'covidTestResult'", RadioGroup.class);

    View view;
    // Both buttons of a question share one handler, which receives the button and its new checked
    // state. If the pair sits in one RadioGroup, switching from one to the other reaches the
    // handler twice: once for the button being unchecked and once for the button being checked.
    covidSymptomsYesView = view = Utils.findRequiredView(source, R.id.covidsymptomsy, "method 'onCovidSymptomsCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidSymptomsCheckChanged(p0, p1);
      }
    });
    covidSymptomsNoView = view = Utils.findRequiredView(source, R.id.covidsymptomn, "method 'onCovidSymptomsCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidSymptomsCheckChanged(p0, p1);
      }
    });
    covidTransmissionYesView = view = Utils.findRequiredView(source, R.id.covid_transmissiony, "method 'onCovidTransmissionCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTransmissionCheckChanged(p0, p1);
      }
    });
    covidTransmissionNoView = view = Utils.findRequiredView(source, R.id.covid_transmissionn, "method 'onCovidTransmissionCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTransmissionCheckChanged(p0, p1);
      }
    });
    covidTestDoneYesView = view = Utils.findRequiredView(source, R.id.covidTestDoney, "method 'onCovidTestDoneCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestDoneCheckChanged(p0, p1);
      }
    });
    covidTestDoneNoView = view = Utils.findRequiredView(source, R.id.covidTestDonen, "method 'onCovidTestDoneCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestDoneCheckChanged(p0, p1);
      }
    });
    covidTestResultPositiveView = view = Utils.findRequiredView(source, R.id.covidTestResultp, "method 'onCovidTestResultCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestResultCheckChanged(p0, p1);
      }
    });
    covidTestResultNegativeView = view = Utils.findRequiredView(source, R.id.covidTestResultn, "method 'onCovidTestResultCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestResultCheckChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PncVisit target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first. Then each button loses its listener and the reference to it is
    // dropped, so a view that outlives the target can no longer call into it or keep it reachable.
    target.covidsymptoms = null;
    target.covid_transmission = null;
    target.covidTestDone = null;
    target.lay_covidTestResult = null;
    target.covidTestResult = null;

    ((CompoundButton) covidSymptomsYesView).setOnCheckedChangeListener(null);
    covidSymptomsYesView = null;
    ((CompoundButton) covidSymptomsNoView).setOnCheckedChangeListener(null);
    covidSymptomsNoView = null;
    ((CompoundButton) covidTransmissionYesView).setOnCheckedChangeListener(null);
    covidTransmissionYesView = null;
    ((CompoundButton) covidTransmissionNoView).setOnCheckedChangeListener(null);
    covidTransmissionNoView = null;
    ((CompoundButton) covidTestDoneYesView).setOnCheckedChangeListener(null);
    covidTestDoneYesView = null;
    ((CompoundButton) covidTestDoneNoView).setOnCheckedChangeListener(null);
    covidTestDoneNoView = null;
    ((CompoundButton) covidTestResultPositiveView).setOnCheckedChangeListener(null);
    covidTestResultPositiveView = null;
    ((CompoundButton) covidTestResultNegativeView).setOnCheckedChangeListener(null);
    covidTestResultNegativeView = null;
  }
}
