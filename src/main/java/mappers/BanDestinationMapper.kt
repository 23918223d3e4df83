package mappers

import com.lanritia.BanModel
import com.selrario.features.fenterio.FenteRioDestination

/**
 * Builds the ban screen's route from a ban the server sent. Every field of the ban is carried over
 * as is, together with whether the remove-ban purchase for minors is turned off.
 */
fun BanModel.toBanDialogDestination(): FenteRioDestination =
    FenteRioDestination(
        banID = banData.banID,
        country = banData.country,
        reason = banData.reason,
        picture = banData.picture,
        quote = banData.quote,
        expiresAt = banData.expiresAt,
        duration = banData.duration,
        unbanForKidsDisabled = unbanForKidsDisabled
    )
