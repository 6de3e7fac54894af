/*
 * Groups four register-related text responses, each declared non-null, so none of them is modelled
 * as optional.
 */
package com.app.sefamerve.api.response

data class LinksResponse(
    val register_readed_membership: RegisterReadedMembershipResponse,
    val register_text_campaign_ad_notify: RegisterTextCampaignAdNotifyResponse,
    val register_text_confirmed: RegisterTextConfirmedResponse,
    val register_text_register_ad_notify: RegisterTextRegisterAdNotifyResponse
)
