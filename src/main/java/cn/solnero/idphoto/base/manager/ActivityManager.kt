/*
 * Keeps one process-wide stack of activities, with the top entry treated as the current one.
 * Callers must push and remove entries themselves through the add and remove methods. The
 * bulk-finish operations loop over a shallow clone of the stack, so the loop is unaffected if
 * entries are removed while activities finish. The restart method combines finishing with
 * launching a target class, either reusing a live instance of it or starting a new one.
 */
package cn.solnero.idphoto.base.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import java.util.Stack

@SuppressLint("StaticFieldLeak")
object ActivityManager {
    private val TAG = "AppManager"

    /**
     * 用于管理activity栈
     */
    private var stack: Stack<Activity>? = null

    init {
        stack = Stack()
    }


    /** 获取栈顶活动(visibale的)  */
    fun currentActivity(): Activity? {
        // Returns null when nothing has been added.
        return stack?.lastOrNull()
    }


    /** 添加activity到堆栈  */
    fun addActivity(activity: Activity) {
        // Duplicates are allowed, so pushing the same activity twice leaves two entries.
        stack?.push(activity)
    }

    /** 移除Activity  */
    fun removeActivity(activity: Activity) {
        // Removes only the first matching entry.
        stack?.remove(activity)
    }

    /** 设置activity至栈顶  */
    fun setCurrentActivity(activity: Activity) {
        // Compares by identity. An activity already on top is left alone; otherwise it is moved to
        // the top, or added if it was absent.
        if (activity !== stack?.lastOrNull()) {
            stack?.remove(activity)
            stack?.push(activity)
        }
    }

    /** 从栈中查找activity  */
    fun <T : Activity> findActivityInStack(activityClz: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        stack?.forEach { activity ->
            if (activity.javaClass == activityClz) {
                list.add(activity as T)
            }
        }
        return list
    }

    /** 关闭所有Activity  */
    fun finishAllActivity() {
        val stack: Stack<Activity> = stack?.clone() as Stack<Activity>

        stack.forEach {
            it.finish()
        }
    }

    /**
     * Returns the activity that is spared, or null when the stack is empty.
     */
    fun finishAllExceptCurrentActivity(): Activity? {
        val topActivity: Activity? = currentActivity()

        val stack: Stack<Activity> = stack?.clone() as Stack<Activity>

        stack.forEach { activity ->
            if (topActivity !== activity) {
                activity.finish()
            }

        }
        return topActivity
    }

    /** 关闭除了指定Activity以外的所有Activity  */
    fun <T : Activity> finishAllActivtiyExpectSpecialActivity(activityClz: Class<T>) {
        val list = findActivityInStack(activityClz)
        val stack: Stack<Activity> = stack?.clone() as Stack<Activity>

        stack.forEach {
            // Only the first instance found is kept, so with stack [A, B1, C, B2] and class B, the
            // activities A, C and B2 are finished. If no instance exists, nothing is finished.
            if (list.size > 0 && list[0] != it) {
                it.finish()
            }
        }
    }

    /** 关闭除了指定Activity以外的所有Activity  */
    fun <T : Activity> finishAllActivtiyExpectSpecialActivityList(activityClz: List<Class<T>>) {
        // Keeps the first instance of each class; if none of the classes is found, keep is empty
        // and nothing is finished.
        val keep = activityClz.mapNotNull { findActivityInStack(it).firstOrNull() }
        val stack: Stack<Activity> = stack?.clone() as Stack<Activity>

        stack.forEach {
            if (keep.isNotEmpty() && it !in keep) {
                it.finish()
            }
        }
    }

    /** 关闭应用  */
    fun exitApp() {
        finishAllActivity()

        // Runs right after the finish calls are issued, ending the process.
        System.exit(0)
    }

    /** 根据Acitivty的类名跳转到另外的Activity，并结束当前的Activty  */
    fun restartFromTargetActivity(clz: Class<*>, resumeTargetIfExist: Boolean) {
        Log.i(TAG, " go from ${clz.simpleName}")
        if (resumeTargetIfExist) {

            // Pops the top out of the stack, so it is excluded from the loop below, even when it
            // is itself of class clz.
            val topActivity = stack?.pop()
            var isExist = false

            (stack?.clone() as Stack<Activity>).forEach {
                // Activities already finishing are ignored; any live instance of clz counts as
                // existing and survives.
                if (!it.isFinishing) {
                    if (it.javaClass.name != clz.name) {
                        it.finish()
                    } else {
                        isExist = true
                    }
                }
            }

            if (!isExist) {
                val intent = Intent(topActivity, clz)
                topActivity?.startActivity(intent)
                // start activity cause as having new activity instance,
                // it's inner destroy logic is depending on this exiting activity,it will be remove in main thread
                // if you don't finish it ,it will cause a bug :  two same activity are in stack
            }
            // The top is finished in both branches.
            topActivity?.finish()
        } else {
            // Without reuse, every stacked activity is finished, including this one, and the
            // target is then started from it.
            val activity = currentActivity()
            val intent = Intent(activity, clz)
            finishAllActivity()
            activity?.startActivity(intent)
        }
    }

    /**
     * Returns the live stack rather than a copy, so any changes a caller makes affect the manager.
     */
    fun getStack(): Stack<Activity>? {
        return stack
    }

    fun printTask(): String {
        val sb = StringBuilder()
        sb.append("[")
        stack!!.forEach {
            sb.append(it.javaClass.simpleName)
            sb.append(", ")
        }
        // Drops the trailing ", ", so A, B gives "[A, B]" while an empty stack gives "[]".
        if (sb.length > 1) sb.setLength(sb.length - 2)
        sb.append("]")
        return sb.toString()
    }

}
