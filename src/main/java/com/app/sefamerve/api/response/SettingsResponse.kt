/*
 * App-wide settings: country, language and currency codes, boolean feature switches, Facebook
 * login scopes and links, plus BaseResponse fields.
 */
package com.app.sefamerve.api.response

data class SettingsResponse(
    val country_code: String,
    val languages_code: String,
    val currency_code: String,
    val insider_on: Boolean,
    val collector_v2_on: Boolean,
    val photo_search_on: Boolean,
    val force_update: Boolean,
    val facebook_login_scopes: List<String>,
    val links: LinksResponse
) : BaseResponse()
