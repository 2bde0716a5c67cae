/*
 * Open ViewModel with no members, for view models to extend.
 */
package main.java.com.zhangyu.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {


}
