/*
 * Serves a catalogue read from bundled JSON, keeps a Room table of selected entries, and copies
 * bundled files into app-specific external storage. Catalogue reads go through AssetRepository on
 * every call, and selections go through the DAO. Downloads run on the IO dispatcher, calling
 * receiveItemFile before writeItemFile.
 */
package as2ylum.have7n.shel5te

import android.content.Context
import androidx.lifecycle.LiveData
import as2ylum.have7n.shel5te.data.AssetRepository
import as2ylum.have7n.shel5te.data.Person
import as2ylum.have7n.shel5te.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class Repository(private val db: AppDatabase, private val repo: AssetRepository) {
    /**
     * Reparses the whole catalogue each time; an unknown name makes first throw
     * NoSuchElementException.
     */
    fun oneItem(name: String): Person = repo.parseItem(name)

    /**
     * Room re-emits the whole table after every insert or delete made through setSelected.
     */
    fun receiveSelectedFilesAsync(): LiveData<List<Person>> = db.databaseHelperDAO().receiveAllAsync()

    /**
     * Returns false after logging any exception. It also returns true when the file already
     * existed and nothing was copied.
     */
    suspend fun downloadFileItem(name: String?, ctx: Context?): Boolean = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
        try {
            // receiveItemFile runs first, so the directory exists before writeItemFile creates the
            // file.
            writeItemFile(receiveItemFile(ctx, name), ctx, name)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Entries are matched by modFile alone. A null argument matches entries whose modFile is null.
     */
    suspend fun selected(data: Person?) = db.databaseHelperDAO().receiveAll().any { it.modFile == data?.modFile }

    suspend fun setSelected(add: Boolean, data: Person?) {
        // The delete matches the row by its primary key, name.
        if (add) db.databaseHelperDAO().addNew(data) else db.databaseHelperDAO().removeOne(data)
    }

    /**
     * Nothing is cached, so items.json is read again on every call.
     */
    fun items(): List<Person> = repo.parseAssets()

    // Copies the bundled asset into the target file unless it already exists.
    private fun writeItemFile(file: File, ctx: Context?, name: String?) {
        // An existing file is never overwritten, which makes repeated downloads no-ops.
        if (!file.exists()) {
            file.createNewFile()
            try {
                FileOutputStream(file).use { stream ->
                    ctx!!.assets.open("satiric7/" + name).use { it.copyTo(stream) }
                }
            } catch (e: Exception) {
                // Removing the empty file lets a later call retry instead of finding the file and
                // returning true; the rethrow makes downloadFileItem return false.
                file.delete()
                throw e
            }
        }
    }

    private fun receiveItemFile(ctx: Context?, name: String?): File {
        // With a null context or no external storage, the path falls back to "".
        val file = File(ctx?.getExternalFilesDir(null)?.path ?: "")
        if (!file.exists()) file.mkdirs()
        // The target is <external files dir>/<name>.
        return File(ctx?.getExternalFilesDir(null)?.path + "/" + name)
    }
}
