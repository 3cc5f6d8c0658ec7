/*
 * Room database with the single Person table, reached through databaseHelperDAO.
 */
package as2ylum.have7n.shel5te.db

import androidx.room.Database
import androidx.room.RoomDatabase
import as2ylum.have7n.shel5te.data.Person

@Database(entities = [Person::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun databaseHelperDAO(): PersonDao
}
