/*
 * Common parent for the app's activities; adds nothing to AppCompatActivity.
 */
package com.dalnotro.hkcalendar.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity
{
}
