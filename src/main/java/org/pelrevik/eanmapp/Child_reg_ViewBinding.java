/*
 * Binds the views of a Child_reg screen to its fields and handlers. The constructor looks up four
 * RadioGroups and one LinearLayout by id and stores them on the target. It then attaches a
 * check-change listener to each of eight checkable buttons, two per question: symptoms,
 * transmission, test done and test result. Each listener forwards to the target's matching
 * handler, and both buttons of a pair call the same handler. That handler must therefore tell the
 * buttons apart by the button it receives and the checked flag. unbind undoes all of this and can
 * run only once per binding object.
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
 * Implements ButterKnife's Unbinder, so the owner keeps this object after binding and later calls
 * unbind to drop the view references and listeners.
 */
public class Child_reg_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the only marker showing the bindings have already
     * been cleared.
     */
    private org.pelrevik.eanmapp.Child_reg target;
    /**
     * Each button view is kept only so unbind can remove the exact listener installed on it.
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
    public Child_reg_ViewBinding(org.pelrevik.eanmapp.Child_reg target) {
        // Uses the activity window's decor view as the search root, so every id below is looked up
        // across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Child_reg_ViewBinding(final org.pelrevik.eanmapp.Child_reg target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the quoted field name in its message when the id is
        // absent, so a layout without one of these ids fails here rather than later.
        target.covidsymptoms = Utils.findRequiredViewAsType(source, R.id.covidsymptoms, "field 'covidsymptoms'", RadioGroup.class);
        target.covid_transmission = Utils.findRequiredViewAsType(source, R.id.covid_transmission, "field 'covid_transmission'", RadioGroup.class);
        target.covidTestDone = Utils.findRequiredViewAsType(source, R.id.covidTestDone, "field 'covidTestDone'", RadioGroup.class);
        target.lay_covidTestResult = Utils.findRequiredViewAsType(source, R.id.lay_covidTestResult, "field 'lay_covidTestResult'", LinearLayout.class);
        target.covidTestResult = Utils.findRequiredViewAsType(source, R.id.covidTestResult, "field 'covidTestResult'", RadioGroup.class);
        // The quoted string names the handler for error messages. The view is cast to
        // CompoundButton, so this id must refer to a checkable widget or the cast throws.
        view = Utils.findRequiredView(source, R.id.covidsymptomsy, "method 'onCovidSymptomsCheckChanged'");
        covidSymptomsYesView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Fires both when a button becomes checked and when it becomes unchecked.
                // Switching an answer inside a RadioGroup therefore calls the handler twice, once
                // with false for the old button and once with true for the new one.
                target.onCovidSymptomsCheckChanged(p0, p1);
            }
        });
        // The "no" button of the same question shares the handler, so the handler must inspect p0
        // to know which answer changed.
        view = Utils.findRequiredView(source, R.id.covidsymptomn, "method 'onCovidSymptomsCheckChanged'");
        covidSymptomsNoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCovidSymptomsCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.covid_transmissiony, "method 'onCovidTransmissionCheckChanged'");
        covidTransmissionYesView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCovidTransmissionCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.covid_transmissionn, "method 'onCovidTransmissionCheckChanged'");
        covidTransmissionNoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCovidTransmissionCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.covidTestDoney, "method 'onCovidTestDoneCheckChanged'");
        covidTestDoneYesView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCovidTestDoneCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.covidTestDonen, "method 'onCovidTestDoneCheckChanged'");
        covidTestDoneNoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCovidTestDoneCheckChanged(p0, p1);
            }
        });
        // The result buttons belong to covidTestResult, which sits inside lay_covidTestResult; the
        // layout field lets the screen show or hide the whole result block.
        view = Utils.findRequiredView(source, R.id.covidTestResultp, "method 'onCovidTestResultCheckChanged'");
        covidTestResultPositiveView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCovidTestResultCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.covidTestResultn, "method 'onCovidTestResultCheckChanged'");
        covidTestResultNegativeView = view;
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
        org.pelrevik.eanmapp.Child_reg target = this.target;
        // Calling unbind a second time throws here instead of failing on the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first and then worked on through the local copy, so the check
        // above catches any later call.
        this.target = null;

        // Nulling the activity's fields stops them from holding the old view hierarchy after
        // unbinding.
        target.covidsymptoms = null;
        target.covid_transmission = null;
        target.covidTestDone = null;
        target.lay_covidTestResult = null;
        target.covidTestResult = null;

        ((CompoundButton) covidSymptomsYesView).setOnCheckedChangeListener(null);
        // The listener is removed before the reference is dropped; the cast relies on this being
        // the same view that was cast in the constructor.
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
