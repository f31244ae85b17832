package unnamed

/** The movie-ticket balance the server answers after a ticket is added or used: the same bean as UserInfo5. */
typealias MovieTicketBalanceBean = UserInfo5
