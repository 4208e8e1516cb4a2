/*
 * Turns one consent service and its labels into display sections. An instance holds the open-URL
 * and cookies-dialog callbacks, and passes itself into the URL actions and link actions it creates
 * so those actions can reach the callbacks. The static builders each read one field of the service
 * and return a section, or null when that field is empty or blank. A caller can therefore build
 * every section in turn and keep only the non-null ones.
 */
package unnamed

import kotlin.collections.CollectionsKt

class ConsentSectionFactory {
    val openUrlCallback: OpenUrlCallback
    val showCookiesDialogCallback: ShowCookiesDialogCallback

    fun createOpenUrlAction(
        url: String,
    ): OpenUrlAction {
        return OpenUrlAction(this, url)
    }

    constructor(
        onOpenUrl: OpenUrlCallback,
        onShowCookiesDialog: ShowCookiesDialogCallback,
    ) {
        this.openUrlCallback = onOpenUrl
        this.showCookiesDialogCallback = onShowCookiesDialog
    }

    fun buildContentSection(
        contentSection: ConsentDisplay,
    ): ConsentSection {
        // The display's content must be a ConsentTextSection; any other type throws
        // ClassCastException here.
        val consentTextSection = contentSection.content as ConsentTextSection
        val link = consentTextSection.link
        val modelHolder: ModelHolderFactory?
        if (link != null) {
            // With a link, the link label and a ContentSection that holds this factory become the
            // model holder. Without a link, the section carries text only.
            val actionHolder = ContentSection(this, link)
            modelHolder = ModelHolderFactory(link.label, actionHolder)
        } else {
            modelHolder = null
        }
        return ConsentSection(contentSection.title, consentTextSection.text, modelHolder)
    }

    companion object {
        @JvmStatic
        fun buildDataProcessorsSection(
            service: com.usercentrics.sdk.models.settings.c,
            internationalizationLabels: ConsentLabels,
        ): ConsentSection? {
            // An empty list copied from the service's e field yields null instead of a section
            // with no rows.
            val value = ListUtils.toArrayList(service.e)
            if (value.isEmpty()) {
                return null
            } else {
                val labels = internationalizationLabels.serviceLabels.dataProcessors
                return ConsentSection(labels.title, labels.description, values = value)
            }
        }

        @JvmStatic
        fun buildPurposesSection(
            service: com.usercentrics.sdk.models.settings.c,
            internationalizationLabels: ConsentLabels,
        ): ConsentSection? {
            val value = ListUtils.toArrayList(service.g)
            if (value.isEmpty()) {
                return null
            } else {
                val labels = internationalizationLabels.serviceLabels.purposes
                return ConsentSection(labels.title, labels.description, values = value)
            }
        }

        @JvmStatic
        fun buildLegalBasisSection(
            service: com.usercentrics.sdk.models.settings.c,
            internationalizationLabels: ConsentLabels,
        ): ConsentSection? {
            val value = ListUtils.toArrayList(service.h)
            if (value.isEmpty()) {
                return null
            } else {
                // Unlike the data-processor and purpose sections, this one has a title and values
                // but no description.
                return ConsentSection(internationalizationLabels.serviceLabels.legalBasisTitle, values = value)
            }
        }

        @JvmStatic
        fun buildTechnicalStorageSection(
            service: com.usercentrics.sdk.models.settings.c,
            internationalizationLabels: ConsentLabels,
        ): ConsentHistorySection? {
            // The result stays null unless o holds at least one entry; a null o and an empty o
            // both return null.
            var consentHistorySection: ConsentHistorySection? = null
            val consentHistory = service.o
            val iterable = if (consentHistory != null) consentHistory.entries else null
            if (iterable != null && !iterable.isEmpty()) {
                val str = internationalizationLabels.serviceLabels.technicalStorage.title
                // The entries first pass through CollectionsKt.W. Each item's status, decision
                // text and formatted date then become one HistoryItemUi row.
                val arrayList = (CollectionsKt.W(iterable) as Iterable<ConsentHistoryItem>).map { consentHistoryItem ->
                    HistoryItemUi(
                        consentHistoryItem.status,
                        consentHistoryItem.decisionText,
                        consentHistoryItem.formattedDate
                    )
                }
                val generalLabels = internationalizationLabels.generalLabels
                // The column headers for decision and date come from the general labels, not the
                // service labels.
                consentHistorySection = ConsentHistorySection(
                    str,
                    generalLabels.decisionLabel,
                    generalLabels.dateLabel,
                    arrayList
                )
            }
            return consentHistorySection
        }

        @JvmStatic
        fun buildDescriptionSection(
            service: com.usercentrics.sdk.models.settings.c,
            internationalizationLabels: ConsentLabels,
        ): ConsentSection? {
            // Summary and details are joined with a newline only when both are non-blank. For
            // example, "A" and "B" give "A\nB", a blank summary with "B" gives "B", and null or
            // blank for both gives null.
            var sb = StringBuilder()
            val detailDescription = service.j
            if (detailDescription != null) {
                val s2 = detailDescription.summary
                if (s2 != null) {
                    if (!s2.isBlank()) {
                        sb.append(s2)
                    }
                }
            }
            val detailDescription2 = service.j
            if (detailDescription2 != null) {
                val s3 = detailDescription2.details
                if (s3 != null) {
                    if (!s3.isBlank()) {
                        if (sb.length > 0) {
                            sb.append("\n")
                        }
                        sb.append(s3)
                    }
                }
            }
            val str = sb.toString()
            if (str.isBlank()) {
                return null
            } else {
                return ConsentSection(internationalizationLabels.serviceLabels.descriptionTitle, str)
            }
        }

        @JvmStatic
        fun buildPrivacyPolicySection(
            service: com.usercentrics.sdk.models.settings.c,
            internationalizationLabels: ConsentLabels,
        ): ConsentSection? {
            // An empty or whitespace-only URL gives null; otherwise the URL itself becomes the
            // section text.
            val privacyPolicyUrl = service.i
            if (privacyPolicyUrl.isBlank()) {
                return null
            } else {
                return ConsentSection(internationalizationLabels.serviceLabels.privacyPolicyTitle, privacyPolicyUrl)
            }
        }
    }
}
