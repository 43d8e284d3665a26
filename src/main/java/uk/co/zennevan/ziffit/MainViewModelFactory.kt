/*
 * Lets a ViewModelProvider build MainViewModel from the Application alone, through its
 * one-argument constructor.
 */
package uk.co.zennevan.ziffit

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory(private val app: Application) :
    ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for any supertype of MainViewModel.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel(app) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
