/*
 * Turns EmojiCompat processing on or off for one TextView by adding or removing an emoji input
 * filter and by wrapping or unwrapping its transformation method. EmojiTextHelper always builds a
 * ConditionalEmojiHelper. That helper checks EmojiCompat.isConfigured on each call and forwards to
 * an EmojiHelperImpl only when it is configured. EmojiHelperImpl keeps the enabled flag that both
 * filterInputs and wrapTransformation read, so the flag decides which way each of them rewrites
 * the view's state.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextHelper
{
	public final EmojiHelperBase helper;

	public EmojiTextHelper(@NonNull TextView textView)
	{
		this.helper = new ConditionalEmojiHelper(textView);
	}

	public static class EmojiHelperBase
	{
		@NonNull
		public InputFilter[] filterInputs(@NonNull InputFilter[] filters)
		{
			throw null;
		}

		public boolean isEnabled()
		{
			throw null;
		}

		public void applyEnabled(boolean enabled)
		{
			throw null;
		}

		public void setEnabled(boolean enabled)
		{
			throw null;
		}

		@Nullable
		public TransformationMethod wrapTransformation(@Nullable TransformationMethod transformationMethod)
		{
			throw null;
		}
	}

	public static final class EmojiHelperImpl extends EmojiHelperBase
	{
		/**
		 * One filter instance per helper. The enabled path looks for this exact object so it is
		 * not added twice.
		 */
		public final EmojiInputFilter filter;
		public boolean enabled;
		public final TextView textView;

		public EmojiHelperImpl(TextView textView)
		{
			this.textView = textView;
			this.enabled = true;
			this.filter = new EmojiInputFilter(textView);
		}

		@Override
		@NonNull
		public final InputFilter[] filterInputs(@NonNull InputFilter[] filters)
		{
			InputFilter[] result;
			// When disabled, removes every EmojiInputFilter, not only this helper's. For example,
			// [A, E, B] with E an EmojiInputFilter becomes [A, B]. If none is found, the original
			// array comes back.
			if (!this.enabled) {
				SparseArray sparseArray = new SparseArray(1);
				for (int i = 0; i < filters.length; i++) {
					if (filters[i] instanceof EmojiInputFilter) {
						sparseArray.put(i, filters[i]);
					}
				}
				if (sparseArray.size() == 0) {
					return filters;
				}
				result = new InputFilter[(filters.length - sparseArray.size())];
				int length = filters.length;
				int next = 0;
				// Copies only the indices not recorded in sparseArray, keeping the remaining
				// filters in their original order.
				for (int index = 0; index < length; index++) {
					if (sparseArray.indexOfKey(index) < 0) {
						result[next] = filters[index];
						next++;
					}
				}
			} else {
				int count = filters.length;
				int index = 0;
				while (true) {
					if (index >= count) {
						result = new InputFilter[(filters.length + 1)];
						System.arraycopy(filters, 0, result, 0, count);
						result[count] = this.filter;
						break;
					} else if (filters[index] == this.filter) {
						return filters;
					} else {
						index++;
					}
				}
			}
			return result;
		}

		@Override
		public final boolean isEnabled()
		{
			return this.enabled;
		}

		@Override
		public final void applyEnabled(boolean enabled)
		{
			// Only acts when enabled is true. Passing false never unwraps.
			if (enabled) {
				TextView textView = this.textView;
				textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
			}
		}

		@Override
		public final void setEnabled(boolean enabled)
		{
			// The flag must change first, since wrapTransformation and filterInputs both read it
			// to decide whether to add or remove.
			this.enabled = enabled;
			TextView textView = this.textView;
			textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
			textView.setFilters(filterInputs(textView.getFilters()));
		}

		@Override
		@Nullable
		public final TransformationMethod wrapTransformation(@Nullable TransformationMethod transformationMethod)
		{
			if (this.enabled) {
				// An existing wrapper is kept so nothing is wrapped twice, and password
				// transformations are left unwrapped. Anything else, null included, gets a new
				// WrappingTransformationMethod.
				return ((transformationMethod instanceof WrappingTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod)) ? transformationMethod : new WrappingTransformationMethod(transformationMethod);
			} else {
				if (transformationMethod instanceof WrappingTransformationMethod) {
					// When disabled, unwraps one level and returns the method that was wrapped.
					return ((WrappingTransformationMethod) transformationMethod).wrapped;
				} else {
					return transformationMethod;
				}
			}
		}
	}

	public static final class ConditionalEmojiHelper extends EmojiHelperBase
	{
		public final EmojiHelperImpl delegate;

		public ConditionalEmojiHelper(TextView textView)
		{
			this.delegate = new EmojiHelperImpl(textView);
		}

		@Override
		@NonNull
		public final InputFilter[] filterInputs(@NonNull InputFilter[] filters)
		{
			return !EmojiCompat.isConfigured() ? filters : this.delegate.filterInputs(filters);
		}

		@Override
		public final boolean isEnabled()
		{
			return this.delegate.isEnabled();
		}

		@Override
		public final void applyEnabled(boolean enabled)
		{
			if (!EmojiCompat.isConfigured()) {
				return;
			}
			this.delegate.applyEnabled(enabled);
		}

		@Override
		public final void setEnabled(boolean enabled)
		{
			if (!EmojiCompat.isConfigured()) {
				// Without EmojiCompat configured, only the flag is stored. isEnabled then reports
				// it and later calls act on it, but the view itself is not touched.
				this.delegate.enabled = enabled;
			} else {
				this.delegate.setEnabled(enabled);
			}
		}

		@Override
		@Nullable
		public final TransformationMethod wrapTransformation(@Nullable TransformationMethod transformationMethod)
		{
			return !EmojiCompat.isConfigured() ? transformationMethod : this.delegate.wrapTransformation(transformationMethod);
		}
	}
}
