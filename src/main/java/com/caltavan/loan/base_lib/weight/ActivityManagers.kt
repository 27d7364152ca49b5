/*
 * Tracks open FragmentActivity instances on one shared stack, so any code can reach the newest
 * one, finish a run of them from the top, or finish all and end the process. getCurActivity and
 * finishOtherToClass read the top, so the order of addActivity calls decides which activity counts
 * as current.
 */
package com.caltavan.loan.base_lib.weight

import android.app.ActivityManager
import android.content.Context

import androidx.fragment.app.FragmentActivity

import java.util.Stack

class ActivityManagers private constructor (){

    companion object{
        /**
         * Built on first access under a lock, so every caller shares one stack.
         */
        val INSTANCE:ActivityManagers by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){ ActivityManagers()}
    }

    private val activityStack = Stack<FragmentActivity>()


    fun addActivity(activity:FragmentActivity){
        activityStack.add(activity)
    }

    fun removeActivity(activity:FragmentActivity){
        if (activityStack.contains(activity)){
            activity.finish()
            activityStack.remove(activity)
        }
    }

    fun getCurActivity():FragmentActivity {
        // Throws NoSuchElementException if the stack is empty.
        return activityStack.lastElement()
    }

    // Finishes activities from the top of the stack until one of the given class is on top
    fun finishOtherToClass(cls:Class<*>){
        while(true){
            val curActivity = getCurActivity()
            if (curActivity::class.java==cls){
                break
            }else{
                removeActivity(activity = curActivity)
            }
        }
    }

    fun clearActivity(){
        for (mActivity in activityStack){
            mActivity.finish();
        }

        // Cleared after the loop, since removing entries while iterating would throw
        // ConcurrentModificationException.
        activityStack.clear();

    }

    fun exitApp(context:Context){
        clearActivity()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(context.packageName)
        System.exit(0)
    }
}
