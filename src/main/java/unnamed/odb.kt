package unnamed

/**
 * The owner of the Shake & Win mission reports, as the report upload block (UploadMissionReportsContinuation)
 * reaches it: [l] holds the reports, whose [Reports.a] uploader [Uploader.a] sends the enqueued ones.
 */
interface odb {
    val l: Reports

    interface Reports {
        val a: Uploader
    }

    interface Uploader {
        fun a()
    }
}
