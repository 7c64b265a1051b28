/*
 * Binds the fragment_language_dialog layout to typed view references. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout
 * id. The overloads that take no component fill it in from DataBindingUtil.getDefaultComponent().
 * The returned object exposes one LinearLayout and three TextViews as final fields, set once by
 * the constructor.
 */
package com.quariren.crm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariren.crm.R;

/**
 * Abstract holder for the views. FragmentLanguageDialogBindingImpl supplies the concrete views: it
 * looks them up in the inflated layout and passes them to the constructor below.
 */
public abstract class FragmentLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMobileLogin;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvHindi;

  @NonNull
  public final TextView tvSave;

  /**
   * Subclasses pass in views already resolved from the root. Because the fields are final, they
   * cannot be pointed at other views after construction.
   */
  protected FragmentLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMobileLogin, TextView tvEnglish, TextView tvHindi, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMobileLogin = llMobileLogin;
    this.tvEnglish = tvEnglish;
    this.tvHindi = tvHindi;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The generic argument fixes
    // the return type without a cast.
    return ViewDataBinding.<FragmentLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back attached to nothing.
    return ViewDataBinding.<FragmentLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_language_dialog, null, false, component);
  }

  public static FragmentLanguageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentLanguageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_language_dialog. The layout id tells
    // bind which binding to build for it.
    return (FragmentLanguageDialogBinding)bind(component, view, R.layout.fragment_language_dialog);
  }
}
