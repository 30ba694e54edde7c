package B4

/** A holder of the application component; the component keeps two, and reads neither yet. */
interface b_2
