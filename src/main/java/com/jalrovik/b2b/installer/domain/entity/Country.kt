/*
 * A country an installer works in: its ISO code and name.
 */
package com.jalrovik.b2b.installer.domain.entity

import java.io.Serializable

data class Country(val code: String, val name: String) : Serializable
