package fr.brivotra.gestion.Tools;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports only the finished change, together with the view it was built for, e.g.
 * new TextChangedListener&lt;FormTextField&gt;(field) { onTextChanged(FormTextField target, Editable s) }.
 * target is the object given to the constructor, as it was then (it may be null).
 */
public abstract class TextChangedListener<T> implements TextWatcher {

	private final T target;

	public TextChangedListener(T target) {
		this.target = target;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Forwards every change, once the text has been updated, to onTextChanged(target, s).
	 */
	@Override
	public void afterTextChanged(Editable s) {
		onTextChanged(target, s);
	}

	public abstract void onTextChanged(T target, Editable s);
}
