/*
 * Open base view model that carries the Application and is typed as a LifecycleObserver.
 */
package cn.solnero.idphoto.app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
}
