/*
 * Abstract data-binding base for the clear-screen point widget layout, exposing its icon and text
 * views. Concrete instances come from the data binding library: the static helpers ask it for the
 * binding of this layout id and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class WidgetClearScreenPointBinding extends ViewDataBinding {

	public final AppCompatImageView iconView;

	public final AppCompatTextView textView;

	protected WidgetClearScreenPointBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
		super(obj, view, i);
		this.iconView = appCompatImageView;
		this.textView = appCompatTextView;
	}

	@Deprecated
	public static WidgetClearScreenPointBinding bindWith(View view, Object obj) {
		return (WidgetClearScreenPointBinding) ViewDataBinding.bind(obj, view, R.layout.layout_widget_clear_screen_point);
	}

	@Deprecated
	public static WidgetClearScreenPointBinding inflateWith(LayoutInflater layoutInflater, Object obj) {
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// to a hierarchy.
		return (WidgetClearScreenPointBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_clear_screen_point, null, false, obj);
	}

	/**
	 * Both public helpers pass the default DataBindingComponent from DataBindingUtil into the
	 * deprecated overloads.
	 */
	public static WidgetClearScreenPointBinding bind(View view) {
		return bindWith(view, DataBindingUtil.getDefaultComponent());
	}

	public static WidgetClearScreenPointBinding inflate(LayoutInflater layoutInflater) {
		return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
	}
}
