/*
 * Registers an app widget provider that overrides nothing, so AppWidgetProvider's default handling
 * applies.
 */
package com.dorlerel.laguanakislami;

import android.appwidget.AppWidgetProvider;

public class SampleWidget extends AppWidgetProvider {
}
