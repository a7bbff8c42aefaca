/*
 * The installation companies of a hub: what a company with installer access may do on the hub, and
 * the use cases that read a company, change its permissions and cancel its access through the
 * cloud. A company the hub no longer grants access answers AccessRevokedError; one that has locked
 * the hub refuses changes with HubLockedError.
 */
package unnamed

import org.json.JSONObject

/** A company's permissions on the hub, one switch each on its settings screen. */
data class HubPermissions(
    val systemSettings: Boolean,
    val armDisarm: Boolean,
    val viewCameras: Boolean,
) {
    fun toJson(): JSONObject = JSONObject().put("systemSettings", systemSettings).put("armDisarm", armDisarm).put("viewCameras", viewCameras)

    companion object {
        fun from(json: JSONObject) = HubPermissions(json.optBoolean("systemSettings"), json.optBoolean("armDisarm"), json.optBoolean("viewCameras"))
    }
}

/** A company with installer access to the hub. */
data class InstallerCompany(val id: Int, val name: String, val installationPermissions: HubPermissions)

/** The company has no installer access to the hub (any more). */
object AccessRevokedError : ErrorCodes() {
    override val errorMessage = "Company_access_revoked0"
}

/** The company has locked the hub: its access and permissions can't be changed. */
object HubLockedError : ErrorCodes() {
    override val errorMessage = "Company_hub_locked0"
}

class GetInstallerCompanyUseCase {
    suspend operator fun invoke(hubId: Int, companyId: Int): Result<InstallerCompany> =
        companyRequest { HubSecurityClient.getInstance().getInstallerCompany(hubId, companyId, it) }.let { result ->
            if (result !is Result.Success) return@let result as Result.Error
            val company = result.value
            Result.Success(InstallerCompany(company.getInt("objectId"), company.getString("companyName"), HubPermissions.from(company.getJSONObject("installationPermissions"))))
        }
}

class CancelInstallerCompanyAccessUseCase {
    suspend operator fun invoke(hubId: Int, companyId: Int): Result<JSONObject> =
        companyRequest { HubSecurityClient.getInstance().cancelInstallerCompanyAccess(hubId, companyId, it) }
}

class UpdateInstallerCompanyPermissionsUseCase {
    suspend operator fun invoke(hubId: Int, companyId: Int, permissions: HubPermissions): Result<JSONObject> =
        companyRequest { HubSecurityClient.getInstance().setInstallerCompanyPermissions(hubId, companyId, permissions.toJson(), it) }
}

/** A request about a company, its revoked and locked answers told apart from other failures. */
private suspend fun companyRequest(send: (RequestCallback) -> Unit): Result<JSONObject> = request("InstallerCompany", send).let { result ->
    when ((result as? Result.Error)?.value?.errorMessage) {
        AccessRevokedError.errorMessage -> Result.Error(AccessRevokedError)
        HubLockedError.errorMessage -> Result.Error(HubLockedError)
        else -> result
    }
}
