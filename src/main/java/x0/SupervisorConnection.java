package x0;

/** Marks a supervisor's connection to one service. */
interface SupervisorConnection {
}
