/*
 * Binds a layout whose root is itself a TextView, so rootView and textViewAlreadyRead end up as
 * the same object. inflate inflates the layout and passes it to bind, which casts the root rather
 * than searching for a child.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file "nim_read_recipt_layout.xml".
 */
public final class NimReadReciptLayoutBinding implements ViewBinding {
  private final TextView rootView;

  /** The TextView with id "textViewAlreadyRead". */
  public final TextView textViewAlreadyRead;

  private NimReadReciptLayoutBinding(TextView rootView, TextView textViewAlreadyRead) {
    this.rootView = rootView;
    this.textViewAlreadyRead = textViewAlreadyRead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NimReadReciptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimReadReciptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_read_recipt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimReadReciptLayoutBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is rejected explicitly with the message
    // rootView rather than yielding a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a TextView.
    TextView textViewAlreadyRead = (TextView) rootView;

    return new NimReadReciptLayoutBinding((TextView) rootView, textViewAlreadyRead);
  }
}
