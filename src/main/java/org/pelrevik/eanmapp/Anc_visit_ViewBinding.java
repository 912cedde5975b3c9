/*
 * Connects an Anc_visit screen to its layout. The constructor looks up five container views and
 * stores them in the target's fields. It then finds eight buttons and routes each one's
 * checked-state changes to one of four target handlers, with two buttons per handler. The button
 * views are also kept here so unbind can detach those listeners and drop every reference.
 * Construction must happen after the layout exists, and unbind may run only once per instance.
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

public class Anc_visit_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private Anc_visit target;

  /**
   * Each of the eight button fields below is kept only so unbind can remove the listener attached
   * to it; the target never receives them.
   */
  private View covidsymptomsyView;

  private View covidsymptomsnView;

  private View covidTransmissionyView;

  private View covidTransmissionnView;

  private View covidTestDoneyView;

  private View covidTestDonenView;

  private View covidTestResultpView;

  private View covidTestResultnView;

  @UiThread
  public Anc_visit_ViewBinding(Anc_visit target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Anc_visit_ViewBinding(final Anc_visit target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.covidsymptoms = Utils.findRequiredViewAsType(source, R.id.covidsymptoms, "field 'covidsymptoms'", RadioGroup.class);
    target.covid_transmission = Utils.findRequiredViewAsType(source, R.id.covid_transmission, "field 'covid_transmission'", RadioGroup.class);
    target.covidTestDone = Utils.findRequiredViewAsType(source, R.id.covidTestDone, "field 'covidTestDone'", RadioGroup.class);
    target.lay_covidTestResult = Utils.findRequiredViewAsType(source, R.id.lay_covidTestResult, "field 'lay_covidTestResult'", LinearLayout.class);
    target.covidTestResult = Utils.findRequiredViewAsType(source, R.id.covidTestResult, "field 'covidTestResult'", RadioGroup.class);
    // One local is reused for every button; the matching field keeps each value after the variable
    // moves on.
    View view;
    // The yes and no buttons of one question share a handler, so the handler must tell them apart
    // by the CompoundButton it receives.
    view = Utils.findRequiredView(source, R.id.covidsymptomsy, "method 'onCovidSymptomsCheckChanged'");
    covidsymptomsyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, so the handler runs when a button is unchecked as well as
        // when it is checked, and must test it.
        target.onCovidSymptomsCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidsymptomn, "method 'onCovidSymptomsCheckChanged'");
    covidsymptomsnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidSymptomsCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covid_transmissiony, "method 'onCovidTransmissionCheckChanged'");
    covidTransmissionyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTransmissionCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covid_transmissionn, "method 'onCovidTransmissionCheckChanged'");
    covidTransmissionnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTransmissionCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestDoney, "method 'onCovidTestDoneCheckChanged'");
    covidTestDoneyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestDoneCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestDonen, "method 'onCovidTestDoneCheckChanged'");
    covidTestDonenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestDoneCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestResultp, "method 'onCovidTestResultCheckChanged'");
    covidTestResultpView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestResultCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestResultn, "method 'onCovidTestResultCheckChanged'");
    covidTestResultnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidTestResultCheckChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Anc_visit target = this.target;
    // A second unbind on the same binding ends here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means that a failure below still leaves this binding marked
    // as released.
    this.target = null;

    // Drops the target's references to the bound views so they are no longer held through the
    // activity's fields.
    target.covidsymptoms = null;
    target.covid_transmission = null;
    target.covidTestDone = null;
    target.lay_covidTestResult = null;
    target.covidTestResult = null;

    ((CompoundButton) covidsymptomsyView).setOnCheckedChangeListener(null);
    // The listener is removed from each button on the line above before its reference is dropped,
    // so the button stops calling into the released target.
    covidsymptomsyView = null;
    ((CompoundButton) covidsymptomsnView).setOnCheckedChangeListener(null);
    covidsymptomsnView = null;
    ((CompoundButton) covidTransmissionyView).setOnCheckedChangeListener(null);
    covidTransmissionyView = null;
    ((CompoundButton) covidTransmissionnView).setOnCheckedChangeListener(null);
    covidTransmissionnView = null;
    ((CompoundButton) covidTestDoneyView).setOnCheckedChangeListener(null);
    covidTestDoneyView = null;
    ((CompoundButton) covidTestDonenView).setOnCheckedChangeListener(null);
    covidTestDonenView = null;
    ((CompoundButton) covidTestResultpView).setOnCheckedChangeListener(null);
    covidTestResultpView = null;
    ((CompoundButton) covidTestResultnView).setOnCheckedChangeListener(null);
    covidTestResultnView = null;
  }
}
