/*
 * Empty abstract base adding nothing to AppCompatActivity for subclasses.
 */
package com.quavirel.activities;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseMaterialActivity extends AppCompatActivity {

}
