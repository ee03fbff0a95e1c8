/*
 * The outcomes that decide what happens when the advisors feature opens; only the nickname and
 * grant cases carry the account they were decided for.
 */
package com.garmerio.smokefree.support

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity

sealed class AdvisorsAccess {
    class DisplayNickName(val accountInfo: AccountEntity) : AdvisorsAccess()
    class GrantAccess(val accountInfo: AccountEntity) : AdvisorsAccess()
    data object DisplayPlanDialog: AdvisorsAccess()
    data object DisplayError: AdvisorsAccess()
    data object DisplayExpertsScreen: AdvisorsAccess()
    data object NotApplicable: AdvisorsAccess()
}
