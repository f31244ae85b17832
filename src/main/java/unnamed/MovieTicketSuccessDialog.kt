package unnamed

/** The success dialog after a ticket is used (SuccessMovieTicketDramaDialog1…6): their common base PermissionDialog. */
typealias MovieTicketSuccessDialog = PermissionDialog
