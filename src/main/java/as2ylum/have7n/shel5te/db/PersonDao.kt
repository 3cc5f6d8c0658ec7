/*
 * Room access to the stored persons: whole-table reads, either live or one-shot, plus insert and
 * delete.
 */
package as2ylum.have7n.shel5te.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import as2ylum.have7n.shel5te.data.Person

@Dao
interface PersonDao {
    @Query("SELECT * FROM Person")
    fun receiveAllAsync(): LiveData<List<Person>>

    @Query("SELECT * FROM Person")
    suspend fun receiveAll(): List<Person>

    /**
     * This uses Room's default abort strategy, so inserting a name that is already stored throws.
     */
    @Insert
    suspend fun addNew(person: Person?)

    @Delete
    suspend fun removeOne(person: Person?)
}
