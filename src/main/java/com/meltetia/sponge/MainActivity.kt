package com.meltetia.sponge

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The launcher: hosts the navigation graph whose screens make up the app. */
class MainActivity : AppCompatActivity(R.layout.activity_main), GeneratedComponentManagerHolder {
    override fun componentManager(): GeneratedComponentManager<*> = application as GeneratedComponentManager<*>

    override fun generatedComponent(): Any = componentManager().generatedComponent()!!
}
