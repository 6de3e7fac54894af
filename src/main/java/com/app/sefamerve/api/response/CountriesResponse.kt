/*
 * Carries the list of countries as a subtype of BaseResponse.
 */
package com.app.sefamerve.api.response

data class CountriesResponse(
    val countries: List<CountryResponse>
): BaseResponse()
