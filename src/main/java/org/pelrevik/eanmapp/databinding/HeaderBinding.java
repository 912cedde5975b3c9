/*
 * Holds the five views of the header layout as final fields and offers static inflate and bind
 * entry points that all end in ViewDataBinding calls with R.layout.header. The overloads without a
 * component fetch the default DataBindingComponent and delegate to the deprecated overloads, which
 * do the inflating or binding. The library picks which concrete subclass comes back from the
 * header layout variant that the device configuration resolves to.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.eanmapp.R;

/**
 * Holds the views of the header layout: back, home, heading, screen capture and internet status.
 */
public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeScreenCapture;

  @NonNull
  public final ToggleButton internetStatus;

  @NonNull
  public final ImageView tvback;

  @NonNull
  public final TextView tvheading;

  @NonNull
  public final ImageView tvhome;

  /**
   * Subclasses pass in the views they found in the inflated tree. Each field is assigned once here
   * and never changes afterwards.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView homeScreenCapture, ToggleButton internetStatus, ImageView tvback, TextView tvheading, ImageView tvhome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeScreenCapture = homeScreenCapture;
    this.internetStatus = internetStatus;
    this.tvback = tvback;
    this.tvheading = tvheading;
    this.tvhome = tvhome;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, null, false, component);
  }

  /**
   * The view passed in should be the root of a header layout.
   */
  public static HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a header layout variant.
    return (HeaderBinding)bind(component, view, R.layout.header);
  }
}
