/*
 * Binds one CartItemEntity onto an INSERT OR REPLACE statement for cart_items, so a row that
 * clashes on a key replaces the stored one. Room takes the SQL from createQuery and calls bind for
 * each entity before running it. The placeholder positions in the SQL must match the indices used
 * in bind, one for one. Lists are stored as JSON text, and the discount flag is stored as an
 * integer.
 */
package net.fendevik.core.cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl

class CartItemInsertionAdapter(
    private val owner: CartItemDaoImpl,
    database: FendevikDatabase_Impl,
) : EntityInsertionAdapter<CartItemEntity>(database) {
    /**
     * nullif(?, 0) writes NULL into the id column when cartItemId is 0; any other id is inserted
     * as given.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `cart_items` (`id`,`itemId`,`restaurantId`,`branchId`,`name`,`image`,`variantName`,`variantOriginalPrice`,`variantDiscountPrice`,`variantId`,`choices`,`options`,`quantity`,`originalPrice`,`discountPrice`,`isHaveValidDiscount`,`status`,`preparationTimeInMinutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: CartItemEntity) {
        statement.bindLong(1, entity.cartItemId.toLong())
        statement.bindString(2, entity.itemId)
        statement.bindString(3, entity.restaurantId)
        statement.bindString(4, entity.branchId)
        statement.bindString(5, entity.name)
        statement.bindString(6, entity.image)
        statement.bindString(7, entity.variantName)
        statement.bindDouble(8, entity.variantOriginalPrice)
        statement.bindDouble(9, entity.variantDiscountPrice)
        statement.bindString(10, entity.variantId)
        // choices and options are each encoded with the default Json instance into a single text
        // column.
        statement.bindString(11, Json.encodeToString(entity.choices))
        statement.bindString(12, Json.encodeToString(entity.options))
        statement.bindLong(13, entity.quantity.toLong())
        statement.bindDouble(14, entity.originalPrice)
        statement.bindDouble(15, entity.discountPrice)
        // true is stored as 1 and false as 0.
        val _tmp_2 = if (entity.hasValidDiscount) 1 else 0
        statement.bindLong(16, _tmp_2.toLong())
        val _tmpStatus = entity.status
        // A null status binds SQL NULL instead of a string. The same applies to
        // preparationTimeInMinutes below.
        if (_tmpStatus == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmpStatus)
        }
        val _tmpPreparationTimeInMinutes = entity.preparationTimeInMinutes
        if (_tmpPreparationTimeInMinutes == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, _tmpPreparationTimeInMinutes.toLong())
        }
    }
}
