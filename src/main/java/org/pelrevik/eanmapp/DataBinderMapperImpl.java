/*
 * Turns an inflated layout's root view into the matching binding object, choosing among four
 * variant classes per layout by the string tag stored on that view. A layout resource id is first
 * reduced to a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, and the switch on that
 * number then compares the view's tag against the four qualified variant names of that layout.
 * getLayoutId runs the other way, from such a tag back to the layout resource id, through
 * InnerLayoutIdLookup. convertBrIdToString reads names from InnerBrLookup, and collectDependencies
 * supplies one more mapper alongside this one.
 */
package org.pelrevik.eanmapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityMapFamilyIdDetailsBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityMapFamilyIdDetailsBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityMapFamilyIdDetailsBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityMapFamilyIdDetailsBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.HeaderBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.HeaderBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.HeaderBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.HeaderBindingV21Impl;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBindingV21Impl;

/**
 * Stateless apart from the static tables below, which are filled once in static initializers and
 * only read afterwards, so the same lookups serve every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The eight internal numbers run from 1 to 8, so 0 stays free to mean "not one of these layouts"
   * in getDataBinder's check.
   */
  private static final int LAYOUT_ACTIVITYCREATEHEALTHID = 1;

  private static final int LAYOUT_ACTIVITYCREATELINKHEALTHIDFOREC = 2;

  private static final int LAYOUT_ACTIVITYLINKHEALTHID = 3;

  private static final int LAYOUT_ACTIVITYLINKNEWBENIFICIARYFROMHEALTHID = 4;

  private static final int LAYOUT_ACTIVITYMAPFAMILYIDDETAILS = 5;

  private static final int LAYOUT_ACTIVITYVIEWHEALTHID = 6;

  private static final int LAYOUT_HEADER = 7;

  private static final int LAYOUT_UNLINKHEALTHIDDIALOG = 8;

  /**
   * Maps layout resource ids to the internal numbers above; SparseIntArray.get returns 0 for a key
   * it does not hold, which the callers treat as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each of the eight layouts gets one entry here, and each internal number also needs a case in
    // the getDataBinder switch, or that layout falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.activity_create_health_id, LAYOUT_ACTIVITYCREATEHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec, LAYOUT_ACTIVITYCREATELINKHEALTHIDFOREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.activity_link_health_id, LAYOUT_ACTIVITYLINKHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id, LAYOUT_ACTIVITYLINKNEWBENIFICIARYFROMHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.activity_map_family_id_details, LAYOUT_ACTIVITYMAPFAMILYIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.activity_view_health_id, LAYOUT_ACTIVITYVIEWHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.header, LAYOUT_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.pelrevik.eanmapp.R.layout.unlink_healthid_dialog, LAYOUT_UNLINKHEALTHIDDIALOG);
  }

  /**
   * Builds the binding for a single root view, with the tag deciding which variant class to
   * construct. Example: layoutId R.layout.header gives 7 from the lookup, selecting LAYOUT_HEADER;
   * a tag of "layout-tvdpi/header_0" then returns a HeaderBindingTvdpiImpl, while a tag such as
   * "layout/header_0" matches none of the four and throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and returns null instead of
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a missing tag is an error only for
      // layouts this mapper handles.
      final Object tag = view.getTag();
      // A null tag can match no variant, so it fails early with a RuntimeException rather than
      // reaching the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends by returning or throwing, so no case falls into the next and none needs a
      // break.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEHEALTHID: {
          // Tags are compared with equals against whole strings, and the four strings in each case
          // differ, so the order of these checks does not change which class is chosen.
          if ("layout-v21/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingV21Impl(component, view);
          }
          if ("layout-sw600dp/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingTvdpiImpl(component, view);
          }
          // Reached when the layout is known but the tag names none of its four variants; the
          // message carries the received tag to show which one arrived.
          throw new IllegalArgumentException("The tag for activity_create_health_id is invalid. Received: " + tag);
        }
        // Same pattern as above: four exact tag strings, each giving its own variant class, then a
        // throw for anything else.
        case  LAYOUT_ACTIVITYCREATELINKHEALTHIDFOREC: {
          if ("layout-tvdpi/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingTvdpiImpl(component, view);
          }
          if ("layout-sw600dp/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingSw720dpImpl(component, view);
          }
          if ("layout-v21/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_link_health_id_for_ec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKHEALTHID: {
          if ("layout-sw600dp/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingSw600dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingTvdpiImpl(component, view);
          }
          if ("layout-sw720dp/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-v21/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_health_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKNEWBENIFICIARYFROMHEALTHID: {
          if ("layout-sw600dp/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl(component, view);
          }
          if ("layout-v21/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_new_benificiary_from_health_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPFAMILYIDDETAILS: {
          if ("layout-sw720dp/activity_map_family_id_details_0".equals(tag)) {
            return new ActivityMapFamilyIdDetailsBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_map_family_id_details_0".equals(tag)) {
            return new ActivityMapFamilyIdDetailsBindingTvdpiImpl(component, view);
          }
          if ("layout-sw600dp/activity_map_family_id_details_0".equals(tag)) {
            return new ActivityMapFamilyIdDetailsBindingSw600dpImpl(component, view);
          }
          if ("layout-v21/activity_map_family_id_details_0".equals(tag)) {
            return new ActivityMapFamilyIdDetailsBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_family_id_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWHEALTHID: {
          if ("layout-v21/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingV21Impl(component, view);
          }
          if ("layout-tvdpi/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingTvdpiImpl(component, view);
          }
          if ("layout-sw720dp/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_health_id is invalid. Received: " + tag);
        }
        // The header layout follows the same four-way choice, with tags built from the name
        // "header".
        case  LAYOUT_HEADER: {
          if ("layout-sw720dp/header_0".equals(tag)) {
            return new HeaderBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/header_0".equals(tag)) {
            return new HeaderBindingTvdpiImpl(component, view);
          }
          if ("layout-v21/header_0".equals(tag)) {
            return new HeaderBindingV21Impl(component, view);
          }
          if ("layout-sw600dp/header_0".equals(tag)) {
            return new HeaderBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
        }
        // Last of the eight cases; an internal number with no case here would leave the switch and
        // reach the null return below.
        case  LAYOUT_UNLINKHEALTHIDDIALOG: {
          if ("layout-v21/unlink_healthid_dialog_0".equals(tag)) {
            return new UnlinkHealthidDialogBindingV21Impl(component, view);
          }
          if ("layout-sw720dp/unlink_healthid_dialog_0".equals(tag)) {
            return new UnlinkHealthidDialogBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/unlink_healthid_dialog_0".equals(tag)) {
            return new UnlinkHealthidDialogBindingTvdpiImpl(component, view);
          }
          if ("layout-sw600dp/unlink_healthid_dialog_0".equals(tag)) {
            return new UnlinkHealthidDialogBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unlink_healthid_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for layouts whose root is several views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read when the array is empty.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout a missing tag on the first view still throws, but whenever a tag is
    // present the method falls through and returns null, because no case builds a binding from
    // several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id; returns 0 both for a null tag and
   * for a tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so that a null tag yields 0 directly.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an absent key, and the ternary below turns that into 0 instead of
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding id, or null for an id not in InnerBrLookup, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult alongside this one; a new list holding one new instance is
   * built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding-id names in a nested class, so it is filled only when that class is
   * first used, on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 to "presenter"; any other id resolves to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
    }
  }

  /**
   * Maps every qualified tag string to its layout resource id: four tags per layout, 32 entries in
   * all, so several keys share one value.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key has the form "layout-<qualifier>/<layout name>_0" and must match exactly the
      // string tested in the getDataBinder switch, or getLayoutId and getDataBinder disagree about
      // that variant.
      sKeys.put("layout-v21/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-sw600dp/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-sw720dp/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-tvdpi/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-tvdpi/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-sw600dp/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-sw720dp/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-v21/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-sw600dp/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-tvdpi/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-sw720dp/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-v21/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-sw600dp/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-sw720dp/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-tvdpi/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-v21/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-sw720dp/activity_map_family_id_details_0", org.pelrevik.eanmapp.R.layout.activity_map_family_id_details);
      sKeys.put("layout-tvdpi/activity_map_family_id_details_0", org.pelrevik.eanmapp.R.layout.activity_map_family_id_details);
      sKeys.put("layout-sw600dp/activity_map_family_id_details_0", org.pelrevik.eanmapp.R.layout.activity_map_family_id_details);
      sKeys.put("layout-v21/activity_map_family_id_details_0", org.pelrevik.eanmapp.R.layout.activity_map_family_id_details);
      sKeys.put("layout-v21/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-tvdpi/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-sw720dp/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-sw600dp/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      // Four header tags, one per qualifier, all mapping to R.layout.header, the same id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to LAYOUT_HEADER.
      sKeys.put("layout-sw720dp/header_0", org.pelrevik.eanmapp.R.layout.header);
      sKeys.put("layout-tvdpi/header_0", org.pelrevik.eanmapp.R.layout.header);
      sKeys.put("layout-v21/header_0", org.pelrevik.eanmapp.R.layout.header);
      sKeys.put("layout-sw600dp/header_0", org.pelrevik.eanmapp.R.layout.header);
      // Final group of four; a tag added here without a branch in the matching case would pass
      // getLayoutId yet make getDataBinder throw.
      sKeys.put("layout-v21/unlink_healthid_dialog_0", org.pelrevik.eanmapp.R.layout.unlink_healthid_dialog);
      sKeys.put("layout-sw720dp/unlink_healthid_dialog_0", org.pelrevik.eanmapp.R.layout.unlink_healthid_dialog);
      sKeys.put("layout-tvdpi/unlink_healthid_dialog_0", org.pelrevik.eanmapp.R.layout.unlink_healthid_dialog);
      sKeys.put("layout-sw600dp/unlink_healthid_dialog_0", org.pelrevik.eanmapp.R.layout.unlink_healthid_dialog);
    }
  }
}
