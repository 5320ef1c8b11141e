package com.example.application.usetime;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Missing from the first commit (the usage-time module is not in it): the base of that module's
 * screens, which app/launcher/ui/ActionClickListener kind 6 closes.
 */
public class BaseActivity extends AppCompatActivity {
}
