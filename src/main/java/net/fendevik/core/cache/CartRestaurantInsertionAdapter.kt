/*
 * Maps a CartRestaurantEntity onto one row of cart_restaurants for Room: createQuery supplies the
 * SQL, and bind fills its seven placeholders from the entity's fields.
 */
package net.fendevik.core.cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl

@Suppress("unused")
public class CartRestaurantInsertionAdapter(
    val dao: CartRestaurantDaoImpl,
	database: FendevikDatabase_Impl
) : EntityInsertionAdapter<CartRestaurantEntity>(database) {

	override fun createQuery(): String {
		// INSERT OR IGNORE means a row that breaks a uniqueness constraint is skipped without an
		// error, and the row already stored stays unchanged.
		return "INSERT OR IGNORE INTO `cart_restaurants` (`id`,`branchId`,`name`,`image`,`cartItemsCount`,`minimumOrderPrice`,`deliveryOffer`) VALUES (?,?,?,?,?,?,?)"
	}

	/**
	 * Placeholder indices start at 1 and must follow the column order in createQuery.
	 */
	override fun bind(statement: SupportSQLiteStatement, entity: CartRestaurantEntity) {
		statement.bindString(1, entity.id)
		statement.bindString(2, entity.branchId)
		statement.bindString(3, entity.name)
		statement.bindString(4, entity.image)
		statement.bindLong(5, entity.cartItemsCount.toLong())
		// A missing minimum price is stored as SQL NULL rather than as zero.
		entity.minimumOrderPrice?.let { statement.bindDouble(6, it) } ?: statement.bindNull(6)
		// The delivery offer is stored as JSON text
		entity.deliveryOffer
			?.let { Json.encodeToString(Coordinates3D.Companion.serializer(), it) }
			?.let { statement.bindString(7, it) }
			?: statement.bindNull(7)
	}
}
