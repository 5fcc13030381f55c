/*
 * A zero-argument function object that runs one of several small tasks, chosen by kind, with first
 * and second cast to whatever that kind expects. Kinds 0 through 4 return a value: a DataStore
 * file, SharedPreferences, a parameters holder, or a value looked up by class. Any other kind runs
 * a side effect through runAction and returns Unit. runAction and resolveFile branch on the same
 * kind again, so they give meaningful results only for the kinds that invoke routes to them.
 * Passing a kind with arguments of the wrong type fails with ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.SavedStateHandle

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.welrira.roger.AppPreferences
import pl.welrira.roger.ui.compounds.DrawerMenuItem
import pl.welrira.roger.ui.fragments.DrawerMenuFragment
import pl.welrira.rysiek.R

/** Shared lambda whose behaviour is selected by [kind]. */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 2 share resolveFile, which tells them apart by kind.
            0 -> resolveFile()
            1 -> {
                // MODE_PRIVATE makes the preferences file readable only by this app, and the name
                // in second picks the file.
                val sharedPreferences = (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
                sharedPreferences
            }
            2 -> resolveFile()
            3 -> (first as ParametersHolder).add(second as SavedStateHandle)
            // The holder's own lookup by type (its super.getOrNull), over the same values.
            4 -> ParametersHolder((first as AndroidParametersHolder).values.toMutableList())
                .getOrNull<Any?>(second as KClass<*>)
            else -> {
                // Only kinds 5 and above get here. runAction's else branch catches every kind
                // above 8, so kind 9 or 42 both update the audio setting.
                runAction()
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun runAction() {
        when (kind) {
            5 -> {
                val factory = first as ScopedInstanceFactory<Any?>
                val context = second as InstanceContext
                // Checking isCreated first keeps one instance per scope. A second call with the
                // same scope id leaves the stored value in place.
                if (!factory.isCreated(context)) {
                    // Instances are keyed by scope id, so each scope gets its own instance from
                    // the same factory.
                    factory.values.put(context.scope.id, factory.create(context))
                }
            }
            6 -> {
                val factory = first as SingleInstanceFactory<Any?>
                val context = second as InstanceContext
                // A single-instance factory holds one value for every context. Once the value is
                // set, later calls do not create it again.
                if (!factory.isCreated(context)) {
                    factory.value = factory.create(context)
                }
            }
            // addFirst puts the newest parameters at the front, so the most recently pushed holder
            // is the one looked up first.
            7 -> (first as Scope)._parameterStack.addFirst(second as ParametersHolder)
            8 -> {
                val fragment = first as DrawerMenuFragment
                // This requires the fragment to be attached. A detached fragment has no activity,
                // and the null assertion then throws.
                val activity = fragment.activity!!
                // The slide_in resource animates the started activity and slide_out animates the
                // one being left.
                val bundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out)
                    .toBundle()
                val context = fragment.context!!
                // ContextCompat passes the options bundle along so the custom animation takes
                // effect.
                ContextCompat.startActivity(context, second as Intent, bundle)
            }
            else -> AppPreferences.getInstance().setIsAudioOn((second as DrawerMenuItem).getSwitchState())
        }
    }

    fun resolveFile(): File {
        return when (kind) {
            // Kind 0 resolves the delegate's fileName through dataStoreFile. Every other kind goes
            // through preferencesDataStoreFile, which names the file after the delegate with a
            // preferences suffix.
            0 -> (first as Context).dataStoreFile((second as DataStoreSingletonDelegate<*>).fileName)
            else -> (first as Context).preferencesDataStoreFile((second as PreferenceDataStoreSingletonDelegate).name)
        }
    }
}
