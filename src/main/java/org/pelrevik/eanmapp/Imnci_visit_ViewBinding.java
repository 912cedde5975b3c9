/*
 * Connects an Imnci_visit screen to its layout: it looks up six views by id and stores them in the
 * screen's fields, then attaches check-change listeners to eight buttons. The buttons work in
 * pairs, and each pair calls one of four handlers on the screen. Each button is also kept in its
 * own field, so that unbind can later detach exactly those listeners and clear every reference.
 * Build the binding once the layout is in place, and call unbind only once.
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

/**
 * Implements Unbinder, so the owner keeps this object and calls unbind when the views are going
 * away.
 */
public class Imnci_visit_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that marks the binding as
   * already cleared.
   */
  private Imnci_visit target;

  /**
   * Each button whose listener is set below is kept in a field like this one so that unbind can
   * reach the same view again.
   */
  private View view7f090250;

  private View view7f09024e;

  private View view7f09024d;

  private View view7f09024c;

  private View view7f090247;

  private View view7f090246;

  private View view7f09024a;

  private View view7f090249;

  @UiThread
  public Imnci_visit_ViewBinding(Imnci_visit target) {
    // Searches the whole window's decor view, so the content view must already be set; if a
    // required id is missing, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Imnci_visit_ViewBinding(final Imnci_visit target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and these
    // fields must be assignable from this package.
    target.covidsymptoms = Utils.findRequiredViewAsType(source, R.id.covidsymptoms, "field 'covidsymptoms'", RadioGroup.class);
    target.covid_transmission = Utils.findRequiredViewAsType(source, R.id.covid_transmission, "field 'covid_transmission'", RadioGroup.class);
    target.covidTestDone = Utils.findRequiredViewAsType(source, R.id.covidTestDone, "field 'covidTestDone'", RadioGroup.class);
    target.lay_covidTestResult = Utils.findRequiredViewAsType(source, R.id.lay_covidTestResult, "field 'lay_covidTestResult'", LinearLayout.class);
    target.covidTestResult = Utils.findRequiredViewAsType(source, R.id.covidTestResult, "field 'covidTestResult'", RadioGroup.class);
    target.lay_covid = Utils.findRequiredViewAsType(source, R.id.lay_covid, "field 'lay_covid'", LinearLayout.class);
    // The two buttons of each question share one handler, and the handler receives the button, so
    // it can tell which one changed. The cast assumes the view is a CompoundButton.
    view = Utils.findRequiredView(source, R.id.covidsymptomsy, "method 'onCovidSymptomsCheckChanged'");
    view7f090250 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidSymptomsCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidsymptomn, "method 'onCovidSymptomsCheckChanged'");
    view7f09024e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidSymptomsCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covid_transmissiony, "method 'onCovidTransmissionCheckChanged'");
    view7f09024d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidTransmissionCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covid_transmissionn, "method 'onCovidTransmissionCheckChanged'");
    view7f09024c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidTransmissionCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestDoney, "method 'onCovidTestDoneCheckChanged'");
    view7f090247 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidTestDoneCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestDonen, "method 'onCovidTestDoneCheckChanged'");
    view7f090246 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidTestDoneCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestResultp, "method 'onCovidTestResultCheckChanged'");
    view7f09024a = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidTestResultCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covidTestResultn, "method 'onCovidTestResultCheckChanged'");
    view7f090249 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCovidTestResultCheckChanged(button, checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Imnci_visit target = this.target;
    // A second unbind fails here before anything is cleared, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Dropping these references keeps the screen from holding views after they are torn down.
    target.covidsymptoms = null;
    target.covid_transmission = null;
    target.covidTestDone = null;
    target.lay_covidTestResult = null;
    target.covidTestResult = null;
    target.lay_covid = null;

    ((CompoundButton) view7f090250).setOnCheckedChangeListener(null);
    view7f090250 = null;
    ((CompoundButton) view7f09024e).setOnCheckedChangeListener(null);
    view7f09024e = null;
    ((CompoundButton) view7f09024d).setOnCheckedChangeListener(null);
    view7f09024d = null;
    ((CompoundButton) view7f09024c).setOnCheckedChangeListener(null);
    view7f09024c = null;
    ((CompoundButton) view7f090247).setOnCheckedChangeListener(null);
    view7f090247 = null;
    ((CompoundButton) view7f090246).setOnCheckedChangeListener(null);
    view7f090246 = null;
    ((CompoundButton) view7f09024a).setOnCheckedChangeListener(null);
    view7f09024a = null;
    ((CompoundButton) view7f090249).setOnCheckedChangeListener(null);
    view7f090249 = null;
  }
}
