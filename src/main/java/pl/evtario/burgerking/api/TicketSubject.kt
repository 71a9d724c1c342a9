package pl.evtario.burgerking.api

/**
 * Subject of a contact ticket, sent by its name.
 */
enum class TicketSubject {
    POSITIVE,
    NEGATIVE,
    QUESTION,
    IDEA
}
