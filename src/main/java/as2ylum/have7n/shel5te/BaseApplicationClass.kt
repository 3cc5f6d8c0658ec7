/*
 * Starts Koin dependency injection when the app launches and supplies a data-binding image loader.
 * The module provides one Room database, one asset repository and one Repository built from both,
 * and each view model gets that Repository via get(). The "image" binding adapter loads a person's
 * picture from the app's assets into an ImageView.
 */
package as2ylum.have7n.shel5te

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.room.Room
import as2ylum.have7n.shel5te.data.AssetRepository
import as2ylum.have7n.shel5te.data.Person
import as2ylum.have7n.shel5te.db.AppDatabase
import as2ylum.have7n.shel5te.viewmodel.ItemViewModel
import as2ylum.have7n.shel5te.viewmodel.ListViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class BaseApplicationClass : Application() {
    private val appModule = module {
        // fallbackToDestructiveMigration drops and rebuilds the database on a version change that
        // has no migration, so stored rows are lost.
        single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "databasebasedata").fallbackToDestructiveMigration().build() }
        single { AssetRepository(ctx = androidContext()) }
        single { Repository(db = get(), repo = get()) }

        viewModel { ListViewModel(repo = get()) }
        viewModel { ItemViewModel(app = this@BaseApplicationClass, repo = get()) }
    }

    override fun onCreate() {
        super.onCreate()
        // Koin must start before any get() or view-model lookup, and the androidContext set here
        // is what androidContext() returns inside the module.
        startKoin {
            androidContext(this@BaseApplicationClass)
            modules(appModule)
        }
    }
}

@BindingAdapter("image")
fun setupPicture(view: ImageView, person: Person?) {
    // With a null person the view keeps whatever image it already showed.
    if (person != null) {
        try {
            Glide.with(view.context)
                .asBitmap()
                .load(Uri.parse("file:///android_asset/satiric7/" + person.picture))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        view.setImageBitmap(resource)
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown while building the request are caught, and they are just
            // printed.
            e.printStackTrace()
        }
    }
}
