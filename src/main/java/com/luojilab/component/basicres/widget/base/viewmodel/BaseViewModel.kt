package com.luojilab.component.basicres.widget.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of a BaseBindingDialogFragment, tied to the application.
 */
open class BaseViewModel<T>(application: Application) : AndroidViewModel(application)
