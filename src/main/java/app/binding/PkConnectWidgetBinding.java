/*
 * Declares the data-binding base for R.layout.layout_widget_pk_connect. It holds a
 * DrawableTextView, two image views and four text views as final fields, each set once by the
 * constructor. Creation goes through ViewDataBinding: bind and inflate pass DataBindingUtil's
 * default component to bindWith and inflateWith.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class PkConnectWidgetBinding extends ViewDataBinding {

    public final DrawableTextView drawableText;
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView actionText;

    public final AppCompatTextView hintText;

    /**
     * The four AppCompatTextView parameters are adjacent, so their order alone decides which of
     * titleText, subtitleText, actionText and hintText gets which view.
     */
    protected PkConnectWidgetBinding(Object bindingComponent, View root, int localFieldCount, DrawableTextView drawableText, androidx.appcompat.widget.AppCompatImageView iconFirst, androidx.appcompat.widget.AppCompatImageView iconSecond, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText, AppCompatTextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.drawableText = drawableText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.hintText = hintText;
    }

    @Deprecated
    public static PkConnectWidgetBinding bindWith(@NonNull View root, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind returns the base type, so the cast is written out; a layout mapped
        // to another binding class throws ClassCastException.
        return (PkConnectWidgetBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.layout_widget_pk_connect);
    }

    @Deprecated
    public static PkConnectWidgetBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal is generic, so the declared return type fixes its type argument and the
        // compiler inserts the same runtime cast that bindWith writes out. The null parent and
        // false flag leave the root detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_pk_connect, null, false, bindingComponent);
    }

    public static PkConnectWidgetBinding bind(@NonNull View root) {
        return bindWith(root, DataBindingUtil.getDefaultComponent());
    }

    public static PkConnectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
