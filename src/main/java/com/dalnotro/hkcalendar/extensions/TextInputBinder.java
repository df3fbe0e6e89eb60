/*
 * Forwards each edit of a Material text field to a Kotlin callback, passing the field's whole
 * current text, so a caller can bind a field with one lambda.
 */
package com.dalnotro.hkcalendar.extensions;

import android.text.*;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextInputBinder
{
  public static void bind(TextInputEditText editText, final Function1<String, Unit> onChange)
  {
    editText.addTextChangedListener(new TextWatcher()
    {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }

      // Only the after-change hook reports, so the callback gets the finished text once per edit;
      // the returned Unit is ignored.
      @Override public void afterTextChanged(Editable s)
      {
        onChange.invoke(s.toString());
      }
    });
  }
}
