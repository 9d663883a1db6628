/*
 * ViewModel that only holds the ProfileRepository it is given.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import h6.ProfileRepository

class ProfileViewModel(val repository: ProfileRepository) : ViewModel()
