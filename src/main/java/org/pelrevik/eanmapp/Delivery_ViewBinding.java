/*
 * Connects the Delivery activity to its layout: five fields get their views looked up by id, and
 * eight compound buttons get check-change listeners that forward to four handler methods on the
 * activity, two buttons per handler. The constructor does all lookups and wiring at once. unbind()
 * undoes it in reverse: it clears the activity fields, detaches each listener and drops the stored
 * views. After that, a second unbind() call throws.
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

public class Delivery_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind(), and that null is what marks the bindings as cleared.
   */
  private Delivery target;

  /**
   * Button views are kept only so unbind() can remove their listeners later; the activity itself
   * does not receive them.
   */
  private View covidsymptomsyView;
  private View covidsymptomnView;
  private View covidTransmissionyView;
  private View covidTransmissionnView;
  private View covidTestDoneyView;
  private View covidTestDonenView;
  private View covidTestResultpView;
  private View covidTestResultnView;

  @UiThread
  public Delivery_ViewBinding(Delivery target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Delivery_ViewBinding(final Delivery target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent from the source view, naming the field in
    // the error, rather than leaving a null field for later code to trip over.
    target.covidsymptoms = Utils.findRequiredViewAsType(source, R.id.covidsymptoms, "field 'covidsymptoms'", RadioGroup.class);
    target.covid_transmission = Utils.findRequiredViewAsType(source, R.id.covid_transmission, "field 'covid_transmission'", RadioGroup.class);
    target.covidTestDone = Utils.findRequiredViewAsType(source, R.id.covidTestDone, "field 'covidTestDone'", RadioGroup.class);
    target.lay_covidTestResult = Utils.findRequiredViewAsType(source, R.id.lay_covidTestResult, "field 'lay_covidTestResult'", LinearLayout.class);
    target.covidTestResult = Utils.findRequiredViewAsType(source, R.id.covidTestResult, "field 'covidTestResult'", RadioGroup.class);
    // Buttons come in pairs that share one handler. Checking one button of a radio group unchecks
    // the other, so the handler can be called for both: once with true and once with false.
    view = Utils.findRequiredView(source, R.id.covidsymptomsy, "method 'onCovidSymptomsCheckChanged'");
    covidsymptomsyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCovidSymptomsCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidsymptomn, "method 'onCovidSymptomsCheckChanged'");
    covidsymptomnView = view;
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
    Delivery target = this.target;
    // Guards against double unbinding, because the activity fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the teardown, so the binding no longer holds the activity.
    this.target = null;

    target.covidsymptoms = null;
    target.covid_transmission = null;
    target.covidTestDone = null;
    target.lay_covidTestResult = null;
    target.covidTestResult = null;

    ((CompoundButton) covidsymptomsyView).setOnCheckedChangeListener(null);
    covidsymptomsyView = null;
    ((CompoundButton) covidsymptomnView).setOnCheckedChangeListener(null);
    covidsymptomnView = null;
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
