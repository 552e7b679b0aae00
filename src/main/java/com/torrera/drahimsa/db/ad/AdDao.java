/*
 * DAO interface for ads; it declares no queries or methods.
 */
package com.torrera.drahimsa.db.ad;

public interface AdDao {
}
