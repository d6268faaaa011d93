# Pins the ids that the committed R classes give (src/main/java/com/alrevex/R.java and
# androidx/recyclerview/R.java) for each resource the app ships: writes values/public.xml into the
# copy of the app's res folder, and declares the ids that only layouts make.
import os, re, sys, glob
app_res, lib_res = sys.argv[1], sys.argv[2:]
pinned = {}
for r in ['src/main/java/com/alrevex/R.java', 'src/main/java/androidx/recyclerview/R.java']:
    kind = None
    for line in open(r):
        m = re.search(r'class (\w+) \{', line)
        if m: kind = m.group(1)
        m = re.search(r'public static int (\w+) = (\d+);', line)
        if m and kind not in ('attr', 'anim', 'styleable'):
            pinned[(kind, m.group(1))] = int(m.group(2))
defined, made = {}, set()
for d in [app_res] + lib_res:
    for p in glob.glob(d + '/*/*'):
        folder = os.path.basename(os.path.dirname(p)).split('-')[0]
        name = os.path.splitext(os.path.basename(p))[0].split('.')[0]
        s = open(p, encoding='utf-8', errors='ignore').read() if p.endswith('.xml') else ''
        if folder == 'values':
            for tag, n in re.findall(r'<(\w+(?:-\w+)?)\s+name="([^"]+)"', s):
                kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                if kind == 'item':
                    continue
                defined[(kind, n.replace('.', '_'))] = n
            for t, n in re.findall(r'<item\s+(?:type="(\w+)"\s+name="([^"]+)")', s):
                defined[(t, n)] = n
            for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', s):
                defined[(t, n)] = n
        else:
            defined[(folder, name)] = name
        if d == app_res:
            made.update(re.findall(r'@\+id/(\w+)', s))
out = ['<resources>']
for n in sorted(made):
    out.append('  <item type="id" name="%s"/>' % n)
    defined[('id', n)] = n
for (kind, name), v in sorted(pinned.items()):
    if (kind, name) in defined:
        out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, defined[(kind, name)], v))
out.append('</resources>')
open(app_res + '/values/public.xml', 'w').write('\n'.join(out) + '\n')
