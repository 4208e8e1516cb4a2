/*
 * Concrete ButtonHint that keeps every default text, offset and decoration setting.
 */
package com.opera.android.hints;

import android.app.Activity;

import androidx.annotation.NonNull;

import unnamed.ModelMarker;

public class SimpleButtonHint extends ButtonHint
{

    @ModelMarker
    public SimpleButtonHint(@NonNull Activity activity, @NonNull HintManager.HintType type)
    {
        super(activity, type);
    }
}
